// Stand-in for the MaterialShowcaseView feature-tour library: settings shared by the items of a sequence.
package uk.co.deanwild.materialshowcaseview;

public class ShowcaseConfig {

    private int delay;

    /** Milliseconds to wait before each item is shown. */
    public void setDelay(int delay) {
        this.delay = delay;
    }

    public int getDelay() {
        return delay;
    }
}
