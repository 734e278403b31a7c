#!/usr/bin/env bash
# Starts the app under Robolectric (README): serves the database stand-in's data from stubs/db on
# loopback, launches the launcher activity and follows the screens it opens.
set -euo pipefail
cd "$(dirname "$0")"
python3 -m http.server 8642 --bind 127.0.0.1 --directory stubs/db >/dev/null 2>&1 &
server=$!
trap 'kill $server' EXIT
mvn -B test -Dtest=RunApp -Dsurefire.failIfNoSpecifiedTests=false "$@"
