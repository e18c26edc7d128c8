package unnamed;

public final class Interpolations {
    public static float lerp(float start, float end, float fraction) {
        return start + fraction * (end - start);
    }
}
