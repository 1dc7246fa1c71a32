package io.dalvaria.Shopshopme.productDetails;

import io.dalvaria.Shopshopme.api.ApiInjector;
import io.dalvaria.Shopshopme.api.ProductRepository;
import io.dalvaria.Shopshopme.model.Product;

/**
 * Class for loading a {@link Product} by its id and the products
 * matching the categories and brand of a product.
 */

class ProductDataLoader {

    private ProductRepository apiService;

    ProductDataLoader(ProductRepository productApi) {
        apiService = productApi;
    }

    /**
     * product must not be null. Matches on categories_0, categories_1 and brand; results go to
     * onResponse, errors to onResult.
     */
    void loadRelatedProducts(Product product, final ApiInjector.ResultListener callback) {
        apiService.getRelatedProducts(product.getCategories_0(),
                product.getCategories_1(), product.getBrand())
                .subscribe(RelatedProductsAction.create(callback),
                        RelatedProductsErrorAction.create(callback));
    }

    /**
     * A failure arrives as a ResponseCode with code 0 carrying the error message.
     */
    void loadProduct(String articleId, final ApiInjector.ResultListener callback) {
        apiService.getProduct(articleId).subscribe(ProductSuccessAction.create(callback),
                        ProductErrorAction.create(callback));
    }

}
