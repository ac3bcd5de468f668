/*
 * Declares an empty singleton object with no members or behavior.
 */
package timing

object DurationFactory
