/*
 * Reply of the tips request: a success flag plus the list of tip entries.
 */
package app.collector.ua.repository.model.response.tips

data class TipsResponse(var success: Boolean,
                        var result: List<ResultEntity>)
