package com.example.libiap.utils

/** Billing connection state: NONE until a setup fails, then FAILED. */
enum class StateCheckIap { NONE, FAILED }
