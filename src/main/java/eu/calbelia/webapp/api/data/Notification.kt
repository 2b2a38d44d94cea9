/*
 * Holds one notification's text, link, grouping, trigger, icon and timestamp as a mutable data
 * class. Callers either use named arguments on the primary constructor or one of the positional
 * secondary constructors. Each of those adds one field to the previous constructor's list and
 * delegates to the primary. Fields a constructor does not receive take the primary's defaults:
 * empty strings for the four text fields, null for the grouping, trigger and icon fields, the
 * current time for date, and a new value from the shared companion counter for id. Only type has
 * no default and must always be given.
 */
package eu.calbelia.webapp.api.data

import java.time.OffsetDateTime

/**
 * As a data class, equals, hashCode, toString and copy cover every field including id and date.
 * Two notifications built with the same text at different moments, or with different counter
 * values, therefore compare unequal. copy keeps the existing id and date instead of drawing new
 * ones.
 */
data class Notification(
    var message: String? = "",
    var title: String? = "",
    var content: String? = "",
    var url: String? = "",
    var id: Int? = ++fakeId,
    var type: String?,
    var groupId: String? = null,
    @Deprecated("Deprecated")
    var groupTitle: String? = null,
    var groupMessage: String? = null,
    var autoGrouping: Boolean? = null,
    var trigger: String? = null,
    var icon: String? = null,
    var date: OffsetDateTime? = OffsetDateTime.now()
) {

    /**
     * The counter is shared by every instance and pre-incremented inside the id default, so the
     * first notification without an explicit id gets 1 and the next gets 2. Constructors that take
     * an id skip it: after ids 1 and 2, one built with id = 7 leaves the counter at 2, and the
     * next defaulted id is 3.
     */
    companion object {
        // Counter for local ids of notifications created without an explicit id
        private var fakeId = 0
    }

    /**
     * Passing icon = null leaves the result unchanged, but it means only the primary constructor
     * can match this delegation. With type alone, the call would also fit this same one-argument
     * constructor.
     */
    constructor(type: String?) : this(
        type =  type,
        icon = null
    )

    constructor(message: String?, type: String?) : this(
        message = message,
        type =  type,
        icon = null
    )

    constructor(message: String?, title: String?, type: String?) : this(
        message = message,
        title = title,
        type =  type,
        icon = null
    )

    constructor(message: String?, title: String?, content: String?, type: String?) : this(
        message = message,
        title = title,
        content = content,
        type =  type,
        icon = null
    )

    constructor(
        message: String?,
        title: String?,
        content: String?,
        url: String?,
        type: String?
    ) : this(
        message = message,
        title = title,
        content = content,
        url = url,
        type =  type,
        icon = null
    )

    /**
     * From here on the constructors take id explicitly, so the counter is not advanced and a null
     * id stays null.
     */
    constructor(
        message: String?,
        title: String?,
        content: String?,
        url: String?,
        id: Int?,
        type: String?
    ) : this(
        message = message,
        title = title,
        content = content,
        url = url,
        id = id,
        type =  type,
        icon = null
    )

    constructor(
        message: String?,
        title: String?,
        content: String?,
        url: String?,
        id: Int?,
        type: String?,
        groupId: String?
    ) : this(
        message = message,
        title = title,
        content = content,
        url = url,
        id = id,
        type =  type,
        groupId = groupId,
        icon = null
    )

    constructor(
        message: String?,
        title: String?,
        content: String?,
        url: String?,
        id: Int?,
        type: String?,
        groupId: String?,
        groupTitle: String?
    ) : this(
        message = message,
        title = title,
        content = content,
        url = url,
        id = id,
        type =  type,
        groupId = groupId,
        groupTitle = groupTitle,
        icon = null
    )

    constructor(
        message: String?,
        title: String?,
        content: String?,
        url: String?,
        id: Int?,
        type: String?,
        groupId: String?,
        groupTitle: String?,
        groupMessage: String?
    ) : this(
        message = message,
        title = title,
        content = content,
        url = url,
        id = id,
        type =  type,
        groupId = groupId,
        groupTitle = groupTitle,
        groupMessage = groupMessage,
        icon = null
    )

    constructor(
        message: String?,
        title: String?,
        content: String?,
        url: String?,
        id: Int?,
        type: String?,
        groupId: String?,
        groupTitle: String?,
        groupMessage: String?,
        autoGrouping: Boolean?
    ) : this(
        message = message,
        title = title,
        content = content,
        url = url,
        id = id,
        type =  type,
        groupId = groupId,
        groupTitle = groupTitle,
        groupMessage = groupMessage,
        autoGrouping = autoGrouping,
        icon = null
    )

    constructor(
        message: String?,
        title: String?,
        content: String?,
        url: String?,
        id: Int?,
        type: String?,
        groupId: String?,
        groupTitle: String?,
        groupMessage: String?,
        autoGrouping: Boolean?,
        trigger: String?
    ) : this(
        message = message,
        title = title,
        content = content,
        url = url,
        id = id,
        type =  type,
        groupId = groupId,
        groupTitle = groupTitle,
        groupMessage = groupMessage,
        autoGrouping = autoGrouping,
        trigger = trigger,
        icon = null
    )

    /**
     * Only this constructor sets date itself, to the same current time that the default would
     * give.
     */
    constructor(
        message: String?,
        title: String?,
        content: String?,
        url: String?,
        id: Int?,
        type: String?,
        groupId: String?,
        groupTitle: String?,
        groupMessage: String?,
        autoGrouping: Boolean?,
        trigger: String?,
        icon: String?
    ) : this(
        message = message,
        title = title,
        content = content,
        url = url,
        id = id,
        type =  type,
        groupId = groupId,
        groupTitle = groupTitle,
        groupMessage = groupMessage,
        autoGrouping = autoGrouping,
        trigger = trigger,
        icon = icon,
        date = OffsetDateTime.now(),
    )

}
