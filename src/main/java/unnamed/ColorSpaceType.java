/*
 * Lists two color spaces, SRGB and DISPLAY_P3, in that ordinal order.
 */
package unnamed;

public enum ColorSpaceType {
	SRGB,
	DISPLAY_P3;

	private ColorSpaceType() {
	}
}
