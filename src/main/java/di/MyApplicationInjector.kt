package di

/** Marks the component that injects MyApplication (Hilt's generated injector interface). */
interface MyApplicationInjector
