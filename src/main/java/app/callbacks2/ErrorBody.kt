package app.callbacks2

/**
 * The JSON error body of a non-2xx backend response. Callers parse it and keep only the status
 * code, so no field is read.
 */
class ErrorBody
