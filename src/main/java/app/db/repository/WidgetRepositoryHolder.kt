/*
 * Holds the WidgetThemeDao for InsertWidgetThemeContinuation, assigned after construction.
 */
package app.db.repository

import app.todo.dao.WidgetThemeDao

class WidgetRepositoryHolder {
    lateinit var dao: WidgetThemeDao
}
