#!/bin/bash
# Runs the program: the server replacement (stubs/server, state from seed.json) on port 8080, then the
# launcher activity under Robolectric pointed at it (src/test/java/com/belnonor/LauncherRun.java),
# which prints what the first screen shows; the server is stopped at the end.
# Arguments go to Maven (e.g. -o for offline).
set -euo pipefail
cd "$(dirname "$0")/.."
PORT=8080
mvn -B -q "$@" compile dependency:build-classpath -DincludeArtifactIds=gson -Dmdep.outputFile=target/gson.classpath
java -cp "target/classes:$(cat target/gson.classpath)" server.StubServer "$PORT" &
SERVER=$!
trap 'kill "$SERVER" 2>/dev/null || true' EXIT
until (exec 3<>"/dev/tcp/127.0.0.1/$PORT") 2>/dev/null; do
    kill -0 "$SERVER"
    sleep 0.2
done
mvn -B -q "$@" test -Dtest=LauncherRun -Dbelnonor.server.url="http://127.0.0.1:$PORT"
