// Stands in for the app's own servers, which can't be had: the catalogue backend
// (api/network/NetworkAPI, base URL = key "api" of assets/test.properties, here <server>/api/)
// and the stream backend (api/favourites/TrendingProductsService, key "stream-api", paths /trending
// and /popular/offers). Serves them from catalogue.json beside this file; trending and popular
// offers are ranked from the ProductAction rows the app records in Parse (parse-server's REST API).
// Also serves a placeholder PNG for every image URL it hands out. Node.js built-in modules only.
'use strict';
const http = require('http');
const fs = require('fs');
const path = require('path');
const zlib = require('zlib');

const PORT = +(process.env.BACKEND_PORT || 18080);
const PARSE_URL = process.env.PARSE_URL || 'http://127.0.0.1:1337/parse';
const PARSE_APP_ID = process.env.PARSE_APP_ID || 'shopshopme';
const PARSE_MASTER_KEY = process.env.PARSE_MASTER_KEY || 'shopshopme-master-key';
const ACTION_WEIGHTS = { FAVORITE: 3, SHARE: 2, VIEWED: 1, BOUGHT: 5, DISCARDED: -2 };

const data = JSON.parse(fs.readFileSync(path.join(__dirname, 'catalogue.json'), 'utf8'));
const users = new Map();

const lc = (s) => String(s == null ? '' : s).toLowerCase();
const slug = (s) => lc(s).replace(/[^a-z0-9]+/g, '-');
const inList = (list, value) => list.length === 0 || list.some((v) => lc(v) === lc(value));
const money = (n) => Math.round(n * 100) / 100;
const onSale = (p) => p.effective_price < p.list_price;

// A product as the app reads it: the data file's fields plus those derived from them, prices in
// the requested currency, image and shop URLs on this server.
function present(p, base, currency) {
  const rate = data.rates[currency] || 1;
  const images = (p.images || [p._id]).map((name) => `${base}images/${name}.png`);
  const image = images[0];
  return Object.assign({}, p, {
    effective_price: money(p.effective_price * rate), list_price: money(p.list_price * rate),
    price_currency: data.rates[currency] ? currency : data.currency,
    is_on_sale: String(onSale(p)),
    images,
    resized_images: { small: image + '?size=small', medium: image + '?size=medium', large: image + '?size=large' },
    url: `${base.replace(/^https?:/, '')}p/${p._id}`, // no scheme: the app prefixes it
    call_to_action: 'buy_now',
    categories: [p.categories_0, p.categories_1],
    scraped_categories: [p.categories_0, p.categories_1],
    avaliable_in: ['ae', 'sa', 'eg'],
    items_ids: { internal_id: p._id, sku_number: p._id.toUpperCase() },
    availability: 'in stock', item_condition: 'new', is_international: 'false',
    cb_enabled: 'false', cb_percentage: '0', model: p.name, part_number: p._id.toUpperCase(),
  });
}

// Free-text relevance: every word of the query must start a word of the product; name and brand
// weigh more than categories, shop and description.
function relevance(p, words) {
  const fields = [[p.name, 4], [p.brand, 3], [p.categories_1, 2], [p.categories_0, 2],
    [p.source, 1], [p.gender, 1], [lc(p.description).replace(/<[^>]*>/g, ' '), 1]];
  let score = 0;
  for (const w of words) {
    let hit = 0;
    for (const [text, weight] of fields) {
      if (lc(text).split(/[^a-z0-9]+/).some((t) => t.startsWith(w))) hit += weight;
    }
    if (!hit) return 0;
    score += hit;
  }
  return score || 1;
}

function countBy(products, key) {
  const counts = new Map();
  for (const p of products) if (p[key]) counts.set(p[key], (counts.get(p[key]) || 0) + 1);
  return [...counts].sort((a, b) => b[1] - a[1] || a[0].localeCompare(b[0]))
    .map(([name, count]) => ({ name, display_name: name, count }));
}

function facets(products) {
  return {
    brand: countBy(products, 'brand'),
    source: countBy(products, 'source'),
    categories_0: countBy(products, 'categories_0').map((c) => Object.assign(c, {
      categories_1: countBy(products.filter((p) => p.categories_0 === c.name), 'categories_1'),
    })),
    gender: countBy(products, 'gender'),
  };
}

// products/search, brands/{name}, shops/{name}, categories/{c}[/{sub}]: fixed holds the path's
// brand, source, categories_0 or categories_1.
function search(q, base, fixed) {
  const currency = q.get('currency');
  const words = lc(q.get('query')).split(/[^a-z0-9]+/).filter(Boolean);
  const min = parseFloat(q.get('min_price'));
  const max = parseFloat(q.get('max_price'));
  const page = Math.max(0, parseInt(q.get('page'), 10) || 0);
  const limit = Math.max(1, parseInt(q.get('limit'), 10) || 30);
  const scored = [];
  for (const raw of data.products) {
    const p = present(raw, base, currency);
    const score = relevance(p, words);
    if (score && Object.keys(fixed).every((k) => lc(p[k]) === lc(fixed[k]))
        && inList(q.getAll('shops[]'), p.source) && inList(q.getAll('brands[]'), p.brand)
        && inList(q.getAll('categories_0[]'), p.categories_0)
        && inList(q.getAll('categories_1[]'), p.categories_1)
        && inList(q.getAll('gender[]'), p.gender)
        && !(p.effective_price < min) && !(p.effective_price > max)
        && (q.get('is_on_sale') !== 'true' || p.is_on_sale === 'true')) {
      scored.push({ p, score });
    }
  }
  const sort = q.get('sort');
  scored.sort(sort === 'asc' ? (a, b) => a.p.effective_price - b.p.effective_price
    : sort === 'desc' ? (a, b) => b.p.effective_price - a.p.effective_price
      : (a, b) => b.score - a.score);
  const matches = scored.map((s) => s.p);
  const prices = matches.map((p) => p.effective_price);
  return {
    current_page: String(page),
    processing_time: '1',
    results: String(matches.length),
    results_per_page: String(limit),
    products: matches.slice(page * limit, page * limit + limit),
    facets: facets(matches),
    facets_stats: { price: {
      min: String(prices.length ? Math.min(...prices) : 0),
      max: String(prices.length ? Math.max(...prices) : 0),
    } },
  };
}

function searchQuery(queryString, base, currency, limit) {
  const q = new URLSearchParams(queryString);
  if (currency) q.set('currency', currency);
  if (limit) q.set('limit', String(limit));
  return search(q, base, {}).products;
}

function suggestions(q) {
  const prefix = lc(q.get('query')).trim();
  const limit = parseInt(q.get('limit'), 10) || 20;
  const matches = (name) => prefix && (lc(name).startsWith(prefix)
    || lc(name).split(/\s+/).some((w) => w.startsWith(prefix)));
  const found = [];
  for (const b of data.brands) if (matches(b.name)) found.push({ name: b.name, type: 'brand', cat_level: 0 });
  for (const c of data.categories_0) {
    if (matches(c.name)) found.push({ name: c.name, type: 'category', cat_level: 0 });
    for (const sub of c.categories_1) {
      if (matches(sub)) found.push({ name: sub, type: 'category', cat_parent: c.name, cat_level: 1 });
    }
  }
  for (const s of data.shops) if (matches(s)) found.push({ name: s, type: 'shop', cat_level: 0 });
  return { suggestions: found.slice(0, limit) };
}

function collection(c, base, currency) {
  return Object.assign({}, c, {
    image: `${base}images/collection-${c.name}.png`,
    products: searchQuery(c.query, base, currency, 6),
  });
}

function dashboard(q, base) {
  const currency = q.get('currency');
  return data.dashboard.filter((panel) => panel.screen === (q.get('screen') || 'discover'))
    .map((panel, position) => {
      const out = Object.assign({}, panel, { position });
      if (panel.items) {
        out.items = panel.items.map((item) => Object.assign({}, item,
          { image: { url: `${base}images/panel-${slug(item.name)}.png` } }));
      }
      if (panel.query_string) out.products = searchQuery(panel.query_string, base, currency, panel.limit);
      if (panel.collections) {
        out.collections = panel.collections.map((name) => collection(
          data.collections.find((c) => c.name === name), base, currency));
      }
      return out;
    });
}

function related(q, base) {
  const scored = data.products.map((p) => ({
    p,
    score: (lc(p.brand) === lc(q.get('brand')) ? 1 : 0)
      + (lc(p.categories_0) === lc(q.get('categories_0[]')) ? 1 : 0)
      + (lc(p.categories_1) === lc(q.get('categories_1[]')) ? 2 : 0),
  })).filter((s) => s.score > 0).sort((a, b) => b.score - a.score);
  const products = scored.slice(0, parseInt(q.get('limit'), 10) || 10)
    .map((s) => present(s.p, base, q.get('currency')));
  return { processing_time: '1', results: String(products.length), products };
}

// Scores per product id from the ProductAction rows saved in Parse within the last `hours`.
async function actionScores(hours, country) {
  const where = { createdAt: { $gte: { __type: 'Date', iso: new Date(Date.now() - hours * 3600e3).toISOString() } } };
  if (country) where.COUNTRY = country;
  const url = `${PARSE_URL}/classes/ProductAction?limit=100000&keys=PRODUCT_ID,PRODUCT_ACTION&where=`
    + encodeURIComponent(JSON.stringify(where));
  const res = await fetch(url, {
    headers: { 'X-Parse-Application-Id': PARSE_APP_ID, 'X-Parse-Master-Key': PARSE_MASTER_KEY },
  });
  if (!res.ok) throw new Error(`Parse answered ${res.status}: ${await res.text()}`);
  const scores = new Map();
  for (const a of (await res.json()).results) {
    scores.set(a.PRODUCT_ID, (scores.get(a.PRODUCT_ID) || 0) + (ACTION_WEIGHTS[a.PRODUCT_ACTION] || 0));
  }
  return scores;
}

// Products ranked by their actions (discards push one down), then by the biggest discount.
async function ranked(q, base, keep) {
  const scores = await actionScores(parseFloat(q.get('hours')) || 72, q.get('country'));
  const score = (p) => scores.get(p._id) || 0;
  const discount = (p) => 1 - p.effective_price / p.list_price;
  return data.products.filter(keep)
    .sort((a, b) => score(b) - score(a) || discount(b) - discount(a))
    .map((p) => present(p, base));
}

async function trending(q, base) {
  const shops = q.getAll('shops[]');
  const brands = q.getAll('brands[]');
  const cats = q.getAll('categories[]');
  const genders = q.getAll('gender[]');
  const products = await ranked(q, base, (p) => inList(shops, p.source) && inList(brands, p.brand)
    && (inList(cats, p.categories_0) || inList(cats, p.categories_1)) && inList(genders, p.gender));
  const keysTags = [];
  for (const [type, key, selected] of [['Shop', 'source', shops], ['Brand', 'brand', brands],
    ['Category', 'categories_0', cats], ['Gender', 'gender', genders]]) {
    for (const c of countBy(products, key)) {
      keysTags.push({ count: String(c.count), isSelected: selected.some((s) => lc(s) === lc(c.name)), type, value: c.name });
    }
  }
  keysTags.sort((a, b) => b.count - a.count);
  const page = parseInt(q.get('page'), 10) || 0;
  const limit = parseInt(q.get('limit'), 10) || 30;
  return { keysTags, sortedProducts: products.slice(page * limit, page * limit + limit) };
}

// A solid-colour PNG, its colour taken from the name, so each image URL shows as a plain tile.
function png(name) {
  let h = 0;
  for (const ch of name) h = (h * 31 + ch.charCodeAt(0)) >>> 0;
  const size = 16;
  const rgb = [0x60 + (h & 0x7f), 0x60 + ((h >> 8) & 0x7f), 0x60 + ((h >> 16) & 0x7f)];
  const row = Buffer.from([0, ...Array(size).fill(rgb).flat()]);
  const crcTable = Array.from({ length: 256 }, (_, n) => {
    let c = n;
    for (let k = 0; k < 8; k++) c = c & 1 ? 0xedb88320 ^ (c >>> 1) : c >>> 1;
    return c >>> 0;
  });
  const crc = (buf) => {
    let c = 0xffffffff;
    for (const b of buf) c = crcTable[(c ^ b) & 0xff] ^ (c >>> 8);
    return (c ^ 0xffffffff) >>> 0;
  };
  const chunk = (type, body) => {
    const len = Buffer.alloc(4); len.writeUInt32BE(body.length);
    const sum = Buffer.alloc(4); sum.writeUInt32BE(crc(Buffer.concat([Buffer.from(type), body])));
    return Buffer.concat([len, Buffer.from(type), body, sum]);
  };
  const ihdr = Buffer.alloc(13);
  ihdr.writeUInt32BE(size, 0); ihdr.writeUInt32BE(size, 4); ihdr[8] = 8; ihdr[9] = 2;
  return Buffer.concat([Buffer.from([0x89, 0x50, 0x4e, 0x47, 0x0d, 0x0a, 0x1a, 0x0a]),
    chunk('IHDR', ihdr), chunk('IDAT', zlib.deflateSync(Buffer.concat(Array(size).fill(row)))),
    chunk('IEND', Buffer.alloc(0))]);
}

function readBody(req) {
  return new Promise((resolve, reject) => {
    const parts = [];
    req.on('data', (d) => parts.push(d)).on('end', () => resolve(Buffer.concat(parts).toString('utf8'))).on('error', reject);
  });
}

async function route(req, base) {
  const url = new URL(req.url, base);
  const q = url.searchParams;
  const parts = url.pathname.split('/').filter(Boolean).map(decodeURIComponent);
  const [root, a, b, c] = parts;
  const currency = q.get('currency');
  const findProduct = (id) => data.products.find((p) => p._id === id);
  if (req.method === 'POST' && root === 'api' && a === 'users' && parts.length === 2) {
    const user = JSON.parse(await readBody(req) || '{}');
    if (!user.email) return [400, { error: 'email is required' }];
    users.set(user.email, user);
    return [200, { status: 'ok', user }];
  }
  if (req.method !== 'GET') return [405, { error: 'method not allowed' }];
  if (root === 'images') return [200, png(parts.join('/')), 'image/png'];
  if (root === 'p' && findProduct(a)) {
    return [200, `<!doctype html><title>${findProduct(a).name}</title><h1>${findProduct(a).name}</h1>`, 'text/html'];
  }
  if (root === 'trending' && !a) return [200, await trending(q, base)];
  if (root === 'popular' && a === 'offers' && !b) return [200, await ranked(q, base, onSale)];
  if (root !== 'api') return [404, { error: 'not found' }];
  const n = parts.length - 1;
  if (a === 'users' && n === 1) return [200, { users: [...users.values()] }];
  if (a === 'brands' && n === 1) {
    return [200, { brands: data.brands.map((br, position) => Object.assign({
      id: slug(br.name), display_name: br.name, slug: slug(br.name), position: String(position),
      count: data.products.filter((p) => p.brand === br.name).length,
      image_url: { url: `${base}images/brand-${slug(br.name)}.png` }, is_trending: 'false',
    }, br)) }];
  }
  if (a === 'shops' && n === 1) {
    return [200, { shops: data.shops.map((s) => ({ name: s, display_name: s, count: data.products.filter((p) => p.source === s).length })) }];
  }
  if (a === 'categories' && n === 1) {
    const count = (key, name) => data.products.filter((p) => p[key] === name).length;
    return [200, { categories_0: data.categories_0.map((cat) => ({
      name: cat.name, display_name: cat.name, count: count('categories_0', cat.name),
      categories_1: cat.categories_1.map((sub) => ({ name: sub, display_name: sub, count: count('categories_1', sub) })),
    })) }];
  }
  if (a === 'collections' && n === 1) {
    const limit = parseInt(q.get('limit'), 10) || data.collections.length;
    return [200, { collections: data.collections.slice(0, limit).map((col) => collection(col, base, currency)) }];
  }
  if (a === 'collections' && n === 2) {
    const col = data.collections.find((x) => x.name === b);
    return col ? [200, { collections: [collection(col, base, currency)] }] : [404, { error: 'no such collection' }];
  }
  if (a === 'dashboard' && b === 'ios' && n === 2) return [200, dashboard(q, base)];
  if (a === 'brands' && n === 2) return [200, search(q, base, { brand: b })];
  if (a === 'shops' && n === 2) return [200, search(q, base, { source: b })];
  if (a === 'categories' && n === 2) return [200, search(q, base, { categories_0: b })];
  if (a === 'categories' && n === 3) return [200, search(q, base, { categories_0: b, categories_1: c })];
  if (a === 'products' && n === 1) {
    const products = q.getAll('ids[]').map(findProduct).filter(Boolean).map((p) => present(p, base, currency));
    return [200, { processing_time: '1', results: String(products.length), products }];
  }
  if (a === 'products' && b === 'search' && n === 2) return [200, search(q, base, {})];
  if (a === 'products' && b === 'suggest' && n === 2) return [200, suggestions(q)];
  if (a === 'products' && parts.slice(2).join('/') === 'category/brand/related') return [200, related(q, base)];
  if (a === 'products' && n === 2) {
    const p = findProduct(b);
    return p ? [200, { processing_time: '1', results: '1', products: [present(p, base, currency)] }]
      : [404, { error: 'no such product' }];
  }
  return [404, { error: 'not found' }];
}

http.createServer((req, res) => {
  const base = `http://${req.headers.host || `127.0.0.1:${PORT}`}/`;
  route(req, base).then(([status, body, type]) => {
    res.writeHead(status, { 'Content-Type': type || 'application/json; charset=utf-8' });
    res.end(type ? body : JSON.stringify(body));
  }, (err) => {
    console.error(err);
    res.writeHead(err instanceof SyntaxError ? 400 : 502, { 'Content-Type': 'application/json' });
    res.end(JSON.stringify({ error: err.message }));
  });
}).listen(PORT, '127.0.0.1', () => console.log(`backend on http://127.0.0.1:${PORT}/`));
