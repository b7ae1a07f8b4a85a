package app.location3

/** A location engine the app can drive whatever library supplies the fixes. */
interface LocationEngineCommon
