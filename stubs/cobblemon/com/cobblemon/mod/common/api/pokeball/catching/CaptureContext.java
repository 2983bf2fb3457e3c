// Stand-in for Cobblemon 1.6's CaptureContext: the outcome of a capture calculation.
package com.cobblemon.mod.common.api.pokeball.catching;

public class CaptureContext {
    private final int numberOfShakes;
    private final boolean successfulCapture, criticalCapture;

    public CaptureContext(int numberOfShakes, boolean isSuccessfulCapture, boolean isCriticalCapture) {
        this.numberOfShakes = numberOfShakes;
        this.successfulCapture = isSuccessfulCapture;
        this.criticalCapture = isCriticalCapture;
    }

    public int getNumberOfShakes() {
        return numberOfShakes;
    }

    public boolean isSuccessfulCapture() {
        return successfulCapture;
    }

    public boolean isCriticalCapture() {
        return criticalCapture;
    }
}
