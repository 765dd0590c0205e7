// Stand-in for LitePal 1.x's ClusterQuery (not served by any registry): a where clause with its
// arguments, run by find(Class).
package org.litepal.crud;

import java.util.List;

public class ClusterQuery {

    private final String[] conditions;

    ClusterQuery(String[] conditions) {
        this.conditions = conditions;
    }

    /**
     * Only find is offered here; LitePal's ClusterQuery also has select, order, limit and offset.
     */
    public <T> List<T> find(Class<T> modelClass) {
        return DataSupport.query(modelClass, conditions);
    }
}
