package com.gu.vivo2;

/**
 * Flags read directly by the ad templates during bindView. Instances made with the public
 * constructor start with only closeClickable set to true.
 */
public final class AdClickConfig {

    boolean baseClickable;

    boolean adClickable;

    boolean closeClickable = true;

    /**
     * Not used by the public path, so outside code cannot build a config with values of its own
     * choosing.
     */
    private AdClickConfig(boolean baseClickable, boolean adClickable,
            boolean closeClickable) {
        this.baseClickable = baseClickable;
        this.adClickable = adClickable;
        this.closeClickable = closeClickable;
    }

    public AdClickConfig() {
        super();
    }

    private boolean getBaseClickable() {
        return baseClickable;
    }

    private boolean getAdClickable() {
        return adClickable;
    }

    private boolean getCloseClickable() {
        return closeClickable;
    }

}
