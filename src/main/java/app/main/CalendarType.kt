package app.main

/** Main screen layout: the month calendar above the list, or the checklist alone (pref VIEW_TYPE). */
enum class CalendarType { CALENDAR_TYPE, CHECKLIST_TYPE }
