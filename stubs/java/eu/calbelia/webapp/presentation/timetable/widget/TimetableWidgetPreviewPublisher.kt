package eu.calbelia.webapp.presentation.timetable.widget
object TimetableWidgetPreviewPublisher { suspend fun publishMissingPreview(context: android.content.Context) {} }
