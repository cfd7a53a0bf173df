package com.sellaren.stepinside.sdk.internal.obfuscated;

/**
 * A position on the network: a link and the offset along it in metres from its start point.
 */
public final class EstimationInput {
    private final LinkId linkId;
    private double offset;

    public EstimationInput(LinkId linkId, double offset) {
        this.linkId = linkId;
        this.offset = offset;
    }

    public LinkId getLinkId() {
        return linkId;
    }

    public double getOffset() {
        return offset;
    }

    /**
     * Moves the position along its link, as FloorGraph.snapToMap does.
     */
    public void setOffset(double offset) {
        this.offset = offset;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof EstimationInput && ((EstimationInput) o).linkId.equals(linkId)
                && ((EstimationInput) o).offset == offset;
    }

    @Override
    public int hashCode() {
        return 31 * linkId.hashCode() + Double.hashCode(offset);
    }

    @Override
    public String toString() {
        return linkId + "@" + offset;
    }
}
