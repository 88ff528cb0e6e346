package ads.inline;

import androidx.annotation.NonNull;

import com.yahoo.ads.Logger;

/**
 * POJO to describe inline ad sizes
 */
public class AdSize2 {
    /**
     * Shared logger for this class; the placement code logs through its own logger, not this one.
     */
    public static final Logger logger = Logger.f(AdSize2.class);

    public int width;

    public int height;

    /**
     * AdSize2 params width and height must be greater than zero.
     * otherwise the size is left out of the ad request.
     * @param width the ad width
     * @param height the ad height
     */
    public AdSize2(final int width, final int height) {
        // No validation here: zero or negative values are stored as given and only filtered out
        // when the placement request is built.
        this.width = width;
        this.height = height;
    }

    /**
     * Gets the height of the AdSize
     * @return the ad height
     */
    public int getHeight() {
        return height;
    }

    /**
     * Gets the width of the AdSize
     * @return the ad width
     */
    public int getWidth() {
        return width;
    }

    /**
     * Override the object's toString method to make it more readable.
     */
    @Override
    @NonNull
    public String toString() {
        return "AdSize{" + "width=" + width + ", height=" + height + '}';
    }
}
