package feedback

/** The rating dialog's state holder; the rating actions only pass it along. */
class FeedbackState
