package garroRio;

/**
 * Script node kind that the script reader does not produce; node visitors may skip it.
 */
public final class garroRioEntityNode {
}
