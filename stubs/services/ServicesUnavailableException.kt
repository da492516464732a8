// Stand-in for the Play services "not available" error that the advertising-id lookup may throw.
package services

class ServicesUnavailableException(message: String) : Exception(message)
