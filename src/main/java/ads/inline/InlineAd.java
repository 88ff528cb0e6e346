package ads.inline;

/**
 * The ad type an inline placement loads; InlineAdPlacement names it as its ad class.
 */
public final class InlineAd {
    /**
     * The private constructor means no instance is ever made; the class serves only as a type.
     */
    private InlineAd() {
    }
}
