package unnamed;

import java.lang.annotation.Annotation;

/**
 * A singleton that represents an empty annotation.
 */
public final class EmptyAnnotation implements DefaultAnnotation {

    /**
     * Shared instance. equals accepts any DefaultAnnotation, so hashCode has to stay constant to
     * remain consistent with it.
     */
    public static final DefaultAnnotation INSTANCE = new EmptyAnnotation();
    @Override
    public Class<? extends Annotation> annotationType() {
        return DefaultAnnotation.class;
    }
    @Override
    public boolean equals(Object other) {
        return other instanceof DefaultAnnotation;
    }
    @Override
    public int hashCode() {
        return 0;
    }
    @Override
    public String toString() {
        // Renders as "@" plus the DefaultAnnotation class name plus "()".
        return StringBuilderFactory.create("@").append(DefaultAnnotation.class.getName()).append("()").toString();
    }
}
