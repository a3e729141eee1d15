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

    public MediationRequest(String str, String str2, Map map) {
        this.primaryId = str;
        this.secondaryId = str2;
        this.metadata = map;
        this.active = false;
    }

    public MediationRequest() {
    }
}
