package unnamed;

import com.hh.integration.domain.utils.CompositeEntity;

import java.util.List;

/**
 * Whether a metric of the diagnostic config is made of other metrics (blood pressure of systolic
 * and diastolic...), and its parts (DiagnosticConfig.compositeEntities).
 */
public class CompositeConfig {
    private boolean composite;
    private List<CompositeEntity> entities;

    public CompositeConfig(boolean composite, List<CompositeEntity> entities) {
        this.composite = composite;
        this.entities = entities;
    }

    public boolean isComposite() {
        return composite;
    }

    public void setComposite(boolean composite) {
        this.composite = composite;
    }

    public List<CompositeEntity> getEntities() {
        return entities;
    }

    public void setCompositeEntities(List<CompositeEntity> entities) {
        this.entities = entities;
    }
}
