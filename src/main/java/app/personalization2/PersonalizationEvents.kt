package app.personalization2

/** Posted (sticky) when the personalized container is first loaded from its store or the server. */
class PersonalizedAttractionsDataSourceAvailableEvent

/** Posted when a newer personalized container is saved. */
class PersonalizedAttractionsDataSourceUpdatedEvent

/** Posted (sticky) when the attraction list is first loaded. */
class AttractionsDataSourceAvailableEvent

/** Posted when a newer attraction list is saved. */
class AttractionsDataSourceUpdatedEvent

/** Posted (sticky) when the personalization config is first loaded. */
class PersonalizationConfigDataSourceAvailableEvent

/** Posted when a newer personalization config is saved. */
class PersonalizationConfigDataSourceUpdatedEvent

/** Posted (sticky) when the user's personalization attributes are first loaded. */
class UserAttributesDataSourceAvailableEvent

/** Posted when newer user attributes are saved. */
class UserAttributesDataSourceUpdatedEvent
