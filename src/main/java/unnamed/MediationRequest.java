package unnamed;

import java.util.Map;

public final class MediationRequest {
    public String description;
    public String label;
    public Map metadata;
    public String primaryId;
    public boolean active;
    public String secondaryId;
    public float score = 0.0f;

    public MediationRequest(String primaryId, String secondaryId, Map metadata) {
        this.primaryId = primaryId;
        this.secondaryId = secondaryId;
        this.metadata = metadata;
        this.active = false;
    }

    public MediationRequest() {
    }
}
