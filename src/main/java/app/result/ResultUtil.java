package app.result;

public final class ResultUtil {

    private ResultUtil() {
    }

    /**
     * The value of a Success, or defaultValue for a Failure or a null result.
     */
    public static <T> T getOrDefault(Result<T> result, T defaultValue) {
        if (result instanceof Result.Success) {
            return ((Result.Success<T>) result).value;
        }
        return defaultValue;
    }
}
