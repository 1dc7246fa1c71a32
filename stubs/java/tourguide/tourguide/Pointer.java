/*
 * Stand-in for TourGuide 1.0.x (tourguide.tourguide; not served):
 * Pointer, the mark drawn on a step's target; none is drawn here.
 */
package tourguide.tourguide;

public class Pointer {
}
