package app.regulations;

/** The regulation checks of the device finished. */
public class RegulationsFinishedEvent {
}
