/*
 * Reuses clock #1's tabs unchanged, so its light/dark switch is stored under analog_2222_style
 * instead.
 */
package unnamed;

/** Design page of clock #2: as clock #1's, its face on analog_2222_style. */
public class Clock2222Fragment extends Clock1111Fragment {

    @Override
    public String styleKey() {
        return "analog_2222_style";
    }
}
