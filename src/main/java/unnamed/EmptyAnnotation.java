package unnamed;

import java.lang.annotation.Annotation;

import retrofit2.SkipCallbackExecutor;

/**
 * A singleton that represents an empty annotation.
 */
public final class EmptyAnnotation implements SkipCallbackExecutor {

    /**
     * Shared instance. equals accepts any SkipCallbackExecutor, so hashCode has to stay constant to
     * remain consistent with it.
     */
    public static final SkipCallbackExecutor INSTANCE = new EmptyAnnotation();
    @Override
    public Class<? extends Annotation> annotationType() {
        return SkipCallbackExecutor.class;
    }
    @Override
    public boolean equals(Object other) {
        return other instanceof SkipCallbackExecutor;
    }
    @Override
    public int hashCode() {
        return 0;
    }
    @Override
    public String toString() {
        // Renders as "@" plus the SkipCallbackExecutor class name plus "()".
        return new StringBuilder("@").append(SkipCallbackExecutor.class.getName()).append("()").toString();
    }
}
