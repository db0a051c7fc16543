package unnamed;

/** The vertical alignment of the content: GravityHelper's row (gravity_v). */
public class AlignVerticalItem extends GravityHelper {
}
