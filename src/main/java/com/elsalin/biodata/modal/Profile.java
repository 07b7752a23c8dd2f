/*
 * Holds every editable value of a profile as public fields with non-null defaults: empty text, or
 * "0" for the index-like fields. A new instance can therefore be read or parsed without null
 * checks. Many getters are aliases that return the same field, which lets each PDF writer use its
 * own names, so changing or renaming a field changes every alias that returns it. Only star, rasi,
 * lagnam and the dasa planet have setters; every other field is assigned directly.
 */
package com.elsalin.biodata.modal;

import java.io.Serializable;

/**
 * One biodata profile: one public field per column of the profile table (the two image blobs
 * excepted), named as ProfileDatabaseHelper and MainActivity.cursorToProfile use them. The PDF
 * writers read the same fields through the accessors below, each writer under its own names.
 * Serializable, because the edit form receives it as the "Profile" extra.
 */
public class Profile implements Serializable {

    /**
     * A fixed version id, so the serialized extra stays readable as long as the field set does not
     * change.
     */
    private static final long serialVersionUID = 1L;

    // _id of the row; 0 until stored.
    public long id = 0L;

    /**
     * contact is returned as the alternate phone and addr as the address; dob and time are free
     * text, returned as stored.
     */
    public String name = "", phone = "", email = "", contact = "", addr = "", income = "", dob = "", time = "";
    // Tamil year, month and date: indexes the writers parse with Integer.valueOf, so "0" is none.
    public String year = "0", month = "0", day = "0";
    public String dayName = "", birthorder = "", height = "", caste = "", fatherName = "", motherName = "";
    // profession is the father's occupation; the profile's own occupation is job.
    public String profession = "", sibling = "", birthPlace = "", expectation = "";
    // Indexes into the star, rasi, lagnam and planet lists; "0" is none.
    public String star = "0", rasi = "0", lagnam = "0", planet = "0";
    // Dasa balance: days, months and years.
    public String ddasa = "", dmonth = "", dyear = "";
    // Rasi chart houses 1 (Mesham) to 12 (Meenam).
    public String r1 = "", r2 = "", r3 = "", r4 = "", r5 = "", r6 = "", r7 = "", r8 = "", r9 = "", r10 = "", r11 = "", r12 = "";
    // Amsam chart houses 1 (Mesham) to 12 (Meenam).
    public String amsa1 = "", amsa2 = "", amsa3 = "", amsa4 = "", amsa5 = "", amsa6 = "", amsa7 = "", amsa8 = "", amsa9 = "", amsa10 = "", amsa11 = "", amsa12 = "";
    /**
     * pdfPath has no getter here and is read and written directly.
     */
    public String education = "", job = "", sunrise = "", pdfPath = "";
    // Lagna house of the rasi and amsam charts, parsed with Integer.valueOf; "0" draws no marker.
    public String rasilagnam = "0", amsaLagnam = "0";
    /**
     * createdon, modifiedon and syncflag have no getters and are used directly.
     */
    public String createdon = "", modifiedon = "";
    public int syncflag = 0;
    // imageurl is the photo file path; addPermanent the permanent address.
    public String imageurl = "", addPermanent = "", professionMother = "", brothers = "", sisters = "", assets = "";
    // 0 is a first marriage, anything else a re-marriage.
    public int secondMarriage = 0;
    // Legacy single dhosam index; the writers read dhosamList.
    public int dhosam = 0;
    // Six comma-separated flags: the first "1" means no dhosam, else flags 1..5 name the dhosams.
    public String dhosamList = "1,0,0,0,0,0";
    // The three optional header lines of the PDF (columns h1, h2, h3).
    public String house1 = "", house2 = "", house3 = "";
    // "1" when there is no decodable photo, "0" when there is one. Not stored.
    public String noImage = "1";

    // The writers' names for each field.
    public String getName() { return name; }
    public String getPhone() { return phone; }
    public String getEmail() { return email; }
    public String getAlternatePhone() { return contact; }
    public String getAddress() { return addr; }
    public String getMonthlyIncome() { return income; }
    public String getDob() { return dob; }
    public String getBirthTime() { return time; }
    public String getTamilYear() { return year; }
    public String getTamilMonth() { return month; }
    public String getDayName() { return dayName; }
    /**
     * getTamilDate and getTamilDay both return day, so the writers' two names always show the same
     * value.
     */
    public String getTamilDate() { return day; }
    public String getTamilDay() { return day; }
    public String getBirthOrder() { return birthorder; }
    public String getHeight() { return height; }
    public String getCaste() { return caste; }
    public String getFatherName() { return fatherName; }
    public String getMotherName() { return motherName; }
    /**
     * There are three names each for the father's and the mother's occupation, and they return
     * profession or professionMother respectively.
     */
    public String getFatherDetail() { return profession; }
    public String getFatherDetails() { return profession; }
    public String getFatherOccupation() { return profession; }
    /**
     * The mother's occupation lives in professionMother, not in profession.
     */
    public String getMotherDetail() { return professionMother; }
    public String getMotherDetails() { return professionMother; }
    public String getMotherOccupation() { return professionMother; }
    public String getSiblings() { return sibling; }
    public String getBirthPlace() { return birthPlace; }
    /**
     * addPermanent is kept apart from addr, which getAddress returns.
     */
    public String getPermanentAddress() { return addPermanent; }
    public String getExpectation() { return expectation; }
    public String getAsset() { return assets; }
    /**
     * getPhotoPath returns imageurl as a file path. Whether that photo could be decoded is kept
     * separately in noImage.
     */
    public String getPhotoPath() { return imageurl; }

    // Own education and occupation, the line under the name.
    public String getQualification() { return education; }
    /**
     * getSubtitle and getSubtitleDetail return the same text as getQualification and
     * getOccupation.
     */
    public String getSubtitle() { return education; }
    public String getOccupation() { return job; }
    public String getSubtitleDetail() { return job; }
    public String getSunrise() { return sunrise; }

    // Marriage status is compared with 0.
    public int getMarriageStatus() { return secondMarriage; }
    /**
     * Both return the raw int, so 0 means a first marriage, and any other value, such as 2, still
     * counts as a re-marriage.
     */
    public int getMarriageType() { return secondMarriage; }
    // The dhosam flag list, not the int dhosam.
    public String getDhosam() { return dhosamList; }

    // Header lines 1 to 3.
    public String getHeading() { return house1; }
    /**
     * There are three aliases per header line, reading house1, house2 and house3 in that order.
     */
    public String getHeaderText() { return house1; }
    public String getHeaderLine1() { return house1; }
    public String getSubHeading() { return house2; }
    public String getHeaderQuote() { return house2; }
    public String getHeaderLine2() { return house2; }
    public String getTitle() { return house3; }
    public String getHeaderTitle() { return house3; }
    public String getHeaderLine3() { return house3; }

    // Star, rasi, lagnam and dasa planet. The writers set "0" when a value is empty.
    public String getStar() { return star; }
    /**
     * A setter changes the single field that every alias of it reads, so a value set here is what
     * all the writers see afterwards.
     */
    public void setStar(String star) { this.star = star; }
    public String getRasi() { return rasi; }
    public void setRasi(String rasi) { this.rasi = rasi; }
    public String getLagnam() { return lagnam; }
    public void setLagnam(String lagnam) { this.lagnam = lagnam; }
    public String getDasaPlanet() { return planet; }
    public void setDasaPlanet(String planet) { this.planet = planet; }
    /**
     * The dasa balance parts are returned as the text stored, without parsing.
     */
    public String getDasaDays() { return ddasa; }
    public String getDasaMonths() { return dmonth; }
    public String getDasaYears() { return dyear; }

    // Lagna house of each chart.
    public String getRasiLagna() { return rasilagnam; }
    /**
     * There are three aliases per chart. The value is the house number as text, so "7" marks
     * Thulam.
     */
    public String getRasiLagnam() { return rasilagnam; }
    public String getRasiLagnamHouse() { return rasilagnam; }
    public String getAmsamLagna() { return amsaLagnam; }
    public String getAmsamLagnam() { return amsaLagnam; }
    public String getAmsamLagnamHouse() { return amsaLagnam; }

    // Rasi chart houses, by number and by sign.
    public String getRasiHouse1() { return r1; }
    /**
     * Each house has a numbered name and a sign name over the same field: getRasiHouse7 and
     * getRasiThulam both return r7.
     */
    public String getRasiMesham() { return r1; }
    public String getRasiHouse2() { return r2; }
    public String getRasiRishabam() { return r2; }
    public String getRasiHouse3() { return r3; }
    public String getRasiMithunam() { return r3; }
    public String getRasiHouse4() { return r4; }
    public String getRasiKadakam() { return r4; }
    public String getRasiHouse5() { return r5; }
    public String getRasiSimmam() { return r5; }
    public String getRasiHouse6() { return r6; }
    public String getRasiKanni() { return r6; }
    public String getRasiHouse7() { return r7; }
    public String getRasiThulam() { return r7; }
    public String getRasiHouse8() { return r8; }
    public String getRasiViruchigam() { return r8; }
    public String getRasiHouse9() { return r9; }
    public String getRasiDhanusu() { return r9; }
    public String getRasiHouse10() { return r10; }
    public String getRasiMakaram() { return r10; }
    public String getRasiHouse11() { return r11; }
    public String getRasiKumbam() { return r11; }
    public String getRasiHouse12() { return r12; }
    public String getRasiMeenam() { return r12; }

    // Amsam chart houses, by number and by sign.
    public String getAmsamHouse1() { return amsa1; }
    /**
     * The amsam chart uses the same pairing, with house n and its sign both returning amsaN.
     */
    public String getAmsamMesham() { return amsa1; }
    public String getAmsamHouse2() { return amsa2; }
    public String getAmsamRishabam() { return amsa2; }
    public String getAmsamHouse3() { return amsa3; }
    public String getAmsamMithunam() { return amsa3; }
    public String getAmsamHouse4() { return amsa4; }
    public String getAmsamKadakam() { return amsa4; }
    public String getAmsamHouse5() { return amsa5; }
    public String getAmsamSimmam() { return amsa5; }
    public String getAmsamHouse6() { return amsa6; }
    public String getAmsamKanni() { return amsa6; }
    public String getAmsamHouse7() { return amsa7; }
    public String getAmsamThulam() { return amsa7; }
    public String getAmsamHouse8() { return amsa8; }
    public String getAmsamViruchigam() { return amsa8; }
    public String getAmsamHouse9() { return amsa9; }
    public String getAmsamDhanusu() { return amsa9; }
    public String getAmsamHouse10() { return amsa10; }
    public String getAmsamMakaram() { return amsa10; }
    public String getAmsamHouse11() { return amsa11; }
    public String getAmsamKumbam() { return amsa11; }
    public String getAmsamHouse12() { return amsa12; }
    public String getAmsamMeenam() { return amsa12; }
}
