package unnamed;

/** The font colour: FontSizeItem's row (font_color) under the name the app pages use. */
public class FontColorItem extends FontSizeItem {
}
