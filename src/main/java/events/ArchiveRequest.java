package events;

/** Asks for the logs to be archived. */
public class ArchiveRequest {
}
