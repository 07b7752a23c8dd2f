/*
 * Holds one shared static array of eight integer attribute identifiers.
 */
package app.attrs;

 public final class ThemeAttrs
{	
	public static final int [] attrs = new int [] { 
			2130968768,
			2130968769,
			2130968770,
			2130968771,
			2130968772,
			2130968773,
			2130968774,
			2130968775
		};
}
