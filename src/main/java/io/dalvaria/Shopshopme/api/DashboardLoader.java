package io.dalvaria.Shopshopme.api;

import android.app.Application;

import io.dalvaria.Shopshopme.dashboard.sections.CollectionSection;
import io.dalvaria.Shopshopme.dashboard.sections.MultipleQueriesItem;
import io.dalvaria.Shopshopme.dashboard.sections.ProductGroupSection;
import io.dalvaria.Shopshopme.dashboard.sections.ProductSection;
import io.dalvaria.Shopshopme.dashboard.sections.QueriesSection;
import io.dalvaria.Shopshopme.dashboard.sections.Section;
import io.dalvaria.Shopshopme.dashboard.sections.TitledQueriesSection;
import io.dalvaria.Shopshopme.model.networkModel.dashboard.Items;
import io.dalvaria.Shopshopme.model.networkModel.dashboard.Panel;
import io.dalvaria.Shopshopme.utils.AppUtils;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Builds the dashboard: one Section per panel of the "discover" screen, in panel order, each
 * positioned at its panel's index. Offers and collections rows are filled from the popular offers
 * and the collections list, product group rows from a search of their query string.
 */
public class DashboardLoader extends ShopRepository {

    public DashboardLoader(Application application) {
        super(application);
    }

    public Observable<ArrayList<Section>> fetchDashboard() {
        return networkApi.getDashboard(ApiKeys.apiKey,
                PreferenceSettings.getCountryCode(application),
                PreferenceSettings.getLanguageCode(application), "discover")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .flatMap(panels -> Observable.range(0, panels.size())
                        .concatMap(position -> toSection(panels.get(position), position))
                        .toList())
                .map(ArrayList::new);
    }

    private Observable<Section> toSection(Panel panel, int position) {
        switch (panel.getType()) {
            case "products":
                return getFeaturedProducts()
                        .map(response -> new ProductSection(response.getProducts(), position));
            case "collections":
                return getAllCollections()
                        .map(response -> new CollectionSection(response.getCollections(), position));
            case "product_group":
                try {
                    return searchWithParams(AppUtils.parseQuery(panel.getQuery_string()), null, null, 0, false)
                            .map(result -> new ProductGroupSection(panel.getDisplay_name(),
                                    panel.getQuery_string(), result.getProducts(), position));
                } catch (UnsupportedEncodingException e) {
                    return Observable.error(e);
                }
            case "queries":
                return Observable.just(new TitledQueriesSection(panel.getDisplay_name(), toQueries(panel), position));
            default:
                return Observable.just(new QueriesSection(toQueries(panel), position));
        }
    }

    private ArrayList<MultipleQueriesItem> toQueries(Panel panel) {
        ArrayList<MultipleQueriesItem> queries = new ArrayList<>();
        for (Items item : panel.getItems()) {
            queries.add(new MultipleQueriesItem(item.getDisplay_name(), item.getQuery_string(),
                    item.getImage() != null ? item.getImage().getUrl() : null));
        }
        return queries;
    }
}
