// Stand-in for the camera plugin's hardware level enum.
package unnamed;

public enum HardwareLevel {
    LIMITED, FULL, LEGACY, LEVEL3, EXTERNAL
}
