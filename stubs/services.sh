#!/bin/bash
# Starts and stops the servers the app talks to, all on loopback:
#   PostgreSQL (Debian's package; its own cluster under target/services, or a temp dir),
#   parse-server from npm on it (Parse, http://127.0.0.1:1337/parse),
#   server/backend.js, the replacement of the catalogue and stream backends (http://127.0.0.1:18080/).
# Usage: stubs/services.sh start | stop | status | run -- <command...>
#   run starts what is not running yet, runs the command, stops what it started, and exits with
#   the command's exit code.
# Needs Debian's postgresql, Node.js and npm (.ci/run installs them); runs `npm ci` here when
# node_modules is missing. State, logs and the database are in target/services.
set -euo pipefail

STUBS="$(cd "$(dirname "$0")" && pwd)"
ROOT="$(dirname "$STUBS")"
STATE="${SERVICES_DIR:-$ROOT/target/services}"

# Settings. The app reads the same values from src/main/AndroidManifest.xml (Parse) and
# src/main/assets/test.properties (backend).
PARSE_APP_ID="${PARSE_APP_ID:-shopshopme}"
PARSE_CLIENT_KEY="${PARSE_CLIENT_KEY:-shopshopme-client-key}"
PARSE_MASTER_KEY="${PARSE_MASTER_KEY:-shopshopme-master-key}"
PARSE_PORT="${PARSE_PORT:-1337}"
BACKEND_PORT="${BACKEND_PORT:-18080}"
PG_PORT="${PG_PORT:-54329}"
PG_BIN="${PG_BIN:-$(ls -d /usr/lib/postgresql/*/bin 2>/dev/null | sort -V | tail -1)}"
PARSE_URL="http://127.0.0.1:$PARSE_PORT/parse"
BACKEND_URL="http://127.0.0.1:$BACKEND_PORT/"

# PostgreSQL refuses to run as root: as root it runs as the postgres user.
as_pg() {
  if [ "$(id -u)" = 0 ]; then (cd / && runuser -u postgres -- "$@"); else "$@"; fi
}

# The pid file's process is ours, running and not a zombie waiting to be reaped.
running() { ps -o stat=,args= -p "$1" 2>/dev/null | grep -v '^Z' | grep -q "$2"; }
alive() { # backend | parse
  local cmd=backend.js; [ "$1" = parse ] && cmd=parse-server
  [ -f "$STATE/$1.pid" ] && running "$(cat "$STATE/$1.pid")" "$cmd"
}

wait_for() { # name url
  for _ in $(seq 1 120); do
    if curl -fsS -o /dev/null "$2" 2>/dev/null; then return 0; fi
    alive "$1" || { echo "$1 exited; see $STATE/$1.log" >&2; tail -20 "$STATE/$1.log" >&2; return 1; }
    sleep 0.5
  done
  echo "$1 did not answer at $2" >&2; return 1
}

pg_data() { cat "$STATE/pgdata.path" 2>/dev/null || true; }

pg_running() { "$PG_BIN/pg_isready" -q -h 127.0.0.1 -p "$PG_PORT"; }

start_pg() {
  pg_running && return 0
  local d; d="$(pg_data)"
  if [ -z "$d" ] || [ ! -d "$d" ]; then
    d="$STATE/pgdata"
    mkdir -p "$d"
    if [ "$(id -u)" = 0 ]; then
      chown postgres: "$d"; chmod 700 "$d"
      # The postgres user may not reach a checkout under a private folder: then use a temp dir.
      if ! as_pg test -w "$d"; then
        d="$(mktemp -d /tmp/shopshopme-pg.XXXXXX)"; chown postgres: "$d"
      fi
    fi
    echo "$d" > "$STATE/pgdata.path"
  fi
  # Lock files left by a server that was killed would stop the start.
  if [ -f "$d/postmaster.pid" ] && ! running "$(head -1 "$d/postmaster.pid")" postgres; then
    rm -f "$d/postmaster.pid" "$d/.s.PGSQL.$PG_PORT.lock"
  fi
  if [ ! -f "$d/PG_VERSION" ]; then
    as_pg "$PG_BIN/initdb" -D "$d" -U postgres --auth=trust -E UTF8 >"$STATE/initdb.log" 2>&1 \
      || { cat "$STATE/initdb.log" >&2; return 1; }
  fi
  as_pg "$PG_BIN/pg_ctl" -D "$d" -w -t 60 -l "$d/server.log" \
    -o "-c listen_addresses=127.0.0.1 -p $PG_PORT -k $d" start >/dev/null \
    || { tail -20 "$d/server.log" >&2; return 1; }
  as_pg "$PG_BIN/psql" -h 127.0.0.1 -p "$PG_PORT" -U postgres -tAc \
    "SELECT 1 FROM pg_database WHERE datname = 'parse'" | grep -q 1 \
    || as_pg "$PG_BIN/createdb" -h 127.0.0.1 -p "$PG_PORT" -U postgres parse
}

start_node() { # name url command...
  local name="$1" url="$2"; shift 2
  alive "$name" && return 0
  (cd "$STUBS" && exec setsid "$@" >"$STATE/$name.log" 2>&1 < /dev/null) &
  echo $! > "$STATE/$name.pid"
  wait_for "$name" "$url"
}

start() {
  mkdir -p "$STATE"
  [ -x "$STUBS/node_modules/.bin/parse-server" ] || (cd "$STUBS" && npm ci --no-audit --no-fund >/dev/null)
  start_pg
  PARSE_SERVER_APPLICATION_ID="$PARSE_APP_ID" PARSE_SERVER_CLIENT_KEY="$PARSE_CLIENT_KEY" \
  PARSE_SERVER_MASTER_KEY="$PARSE_MASTER_KEY" PARSE_SERVER_URL="$PARSE_URL" \
  PARSE_SERVER_DATABASE_URI="postgres://postgres@127.0.0.1:$PG_PORT/parse" \
  PARSE_SERVER_HOST=127.0.0.1 PORT="$PARSE_PORT" PARSE_SERVER_MOUNT_PATH=/parse \
  PARSE_SERVER_LOGS_FOLDER="$STATE/parse-logs" PARSE_SERVER_ALLOW_CLIENT_CLASS_CREATION=true \
    start_node parse "$PARSE_URL/health" node_modules/.bin/parse-server
  BACKEND_PORT="$BACKEND_PORT" PARSE_URL="$PARSE_URL" PARSE_APP_ID="$PARSE_APP_ID" \
  PARSE_MASTER_KEY="$PARSE_MASTER_KEY" \
    start_node backend "${BACKEND_URL}api/shops" node server/backend.js
  echo "services up: backend $BACKEND_URL, parse $PARSE_URL, postgresql 127.0.0.1:$PG_PORT"
}

stop_node() {
  if alive "$1"; then
    local pid; pid="$(cat "$STATE/$1.pid")"
    kill -- "-$pid" 2>/dev/null || kill "$pid"
    for _ in $(seq 1 40); do alive "$1" || break; sleep 0.25; done
    if alive "$1"; then kill -9 -- "-$pid" 2>/dev/null || true; fi
  fi
  rm -f "$STATE/$1.pid"
}

stop() {
  stop_node backend
  stop_node parse
  if pg_running; then as_pg "$PG_BIN/pg_ctl" -D "$(pg_data)" -m fast -w stop >/dev/null; fi
  echo "services stopped"
}

status() {
  for n in backend parse; do alive "$n" && echo "$n running" || echo "$n stopped"; done
  pg_running && echo "postgresql running" || echo "postgresql stopped"
}

case "${1:-}" in
  start) start ;;
  stop) stop ;;
  status) status ;;
  run)
    shift; [ "${1:-}" = "--" ] && shift
    [ $# -gt 0 ] || { echo "usage: $0 run -- <command...>" >&2; exit 2; }
    if ! { alive backend && alive parse && pg_running; }; then trap stop EXIT; start; fi
    set +e; "$@"; rc=$?
    exit "$rc" ;;
  *) echo "usage: $0 start|stop|status|run -- <command...>" >&2; exit 2 ;;
esac
