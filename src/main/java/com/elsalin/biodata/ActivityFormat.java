/*
 * Shows the names from the format_templates array as a single-choice list whose row positions line
 * up with the versions array. The checked row comes from the stored template. A tap writes
 * versions[position] to preferences and closes the screen, and PdfFileHelper.writePdf reads that
 * value on its next call.
 */
package com.elsalin.biodata;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import app.pdf.BaseActivity;
import app.util.AppUtils;

import java.util.Arrays;

/**
 * Lets the user pick one of the five PDF templates. The current one is checked; a tap stores the
 * new one and closes the screen. Profiles made or opened later use it.
 */
public class ActivityFormat extends BaseActivity {

    /**
     * Stored values, in the order of the rows.
     */
    public static final String[] versions = {"v1", "v2", "v3", "v4", "v5"};

    public ListView templateList;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_format);
        setTitle(R.string.nav_pdftemplate);

        templateList = findViewById(R.id.list_templates);
        templateList.setAdapter(new ArrayAdapter<String>(this, android.R.layout.simple_list_item_single_choice,
                getResources().getStringArray(R.array.format_templates)));
        // indexOf gives the row of the stored value; with the default "v2", the second row is
        // checked.
        templateList.setItemChecked(Arrays.asList(versions).indexOf(AppUtils.getPdfVersion(this)), true);

        templateList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                AppUtils.setPdfVersion(ActivityFormat.this, versions[position]);
                finish();
            }
        });
    }
}
