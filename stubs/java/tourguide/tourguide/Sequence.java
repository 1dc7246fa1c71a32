/*
 * Stand-in for TourGuide 1.0.x (tourguide.tourguide; not served):
 * Sequence, tour steps played one after another by TourGuide.playInSequence. Steps without an
 * overlay of their own get the default one. With ContinueMethod.OverlayListener a click on the
 * overlay goes to the overlay's click listener (which moves the tour on with TourGuide.next());
 * without a continue method the click itself moves the tour on.
 */
package tourguide.tourguide;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class Sequence {

    final List<TourGuide> steps;
    final Overlay defaultOverlay;
    final ContinueMethod continueMethod;

    private Sequence(SequenceBuilder builder) {
        steps = builder.steps;
        defaultOverlay = builder.defaultOverlay;
        continueMethod = builder.continueMethod;
    }

    public enum ContinueMethod {
        OverlayListener
    }

    public static class SequenceBuilder {

        private final List<TourGuide> steps = new ArrayList<>();
        private Overlay defaultOverlay;
        private ContinueMethod continueMethod;

        public SequenceBuilder add(TourGuide... steps) {
            this.steps.addAll(Arrays.asList(steps));
            return this;
        }

        public SequenceBuilder setDefaultOverlay(Overlay defaultOverlay) {
            this.defaultOverlay = defaultOverlay;
            return this;
        }

        /**
         * The pointer is ignored here, unlike TourGuide, which gives it to steps that have none of
         * their own.
         */
        public SequenceBuilder setDefaultPointer(Pointer defaultPointer) {
            return this;
        }

        public SequenceBuilder setContinueMethod(ContinueMethod continueMethod) {
            this.continueMethod = continueMethod;
            return this;
        }

        public Sequence build() {
            return new Sequence(this);
        }
    }
}
