package unnamed;

/**
 * Told by the compass dial each time its angle is set, by the sensor or by a finger.
 */
public interface AngleChangeListener {
    void onAngleChanged(float angle);
}
