/*
 * Wraps one result object in a value type whose equality, hash code and text form all come from
 * the wrapped object. It also offers a static check for whether a value is non-null and not a W_2.
 */
package app.result;

import B.W_2;

import kotlin.jvm.internal.Intrinsics;

public final class OutputResult {
    public final Object result;

    public OutputResult(Object result) {
        this.result = result;
    }

    /**
     * A null value yields false, as does any W_2 instance; every other object, including an
     * OutputResult, yields true.
     */
    public static final boolean isPlainValue(Object value) {
        return !(value instanceof W_2) && value != null;
    }

    @Override
    public final boolean equals(Object other) {
        if (other instanceof OutputResult) {
            Object otherResult = ((OutputResult) other).result;
            // Two wrappers are equal when their results compare equal through Intrinsics.areEqual,
            // including when both are null.
            if (Intrinsics.areEqual(this.result, otherResult)) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // A null result hashes to 0, which keeps hashCode consistent with equals treating two null
        // results as equal.
        return this.result == null ? 0 : this.result.hashCode();
    }

    @Override
    public final String toString() {
        return "OutputResult(result=" + this.result + ")";
    }
}
