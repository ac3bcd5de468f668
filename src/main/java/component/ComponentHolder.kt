package component

import dagger.hilt.internal.GeneratedComponentManager

/** The application's hand-written Hilt holder: hands out the application component. */
interface ComponentHolder : GeneratedComponentManager<Any>
