package lorlara.tresos.bswm.model;

/**
 * Mode request port used for event requests.
 */
public class EventRequestPort extends ModeRequestPort {
}
