package appresume

/** Set when a screen resumes, so the next return to the app may show the resume ad. */
object AppResumeManager {
    var resumeFlag = false
}
