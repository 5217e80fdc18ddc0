/*
 * Holds the title that BaseTitleBarActivity sets when a subclass returns options.
 */
package unnamed;

public class TitleBarOptions {

    private final CharSequence title;

    public TitleBarOptions(CharSequence title) {
        this.title = title;
    }

    public CharSequence getTitle() {
        return title;
    }
}
