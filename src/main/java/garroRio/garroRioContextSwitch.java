package garroRio;

/**
 * Module kind that no script element fills; its visitors have nothing to do with it.
 */
public final class garroRioContextSwitch {
}
