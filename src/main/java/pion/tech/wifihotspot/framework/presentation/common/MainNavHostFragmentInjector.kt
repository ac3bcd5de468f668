package pion.tech.wifihotspot.framework.presentation.common

/** Marks the fragment component that injects MainNavHostFragment (Hilt's generated injector). */
interface MainNavHostFragmentInjector
