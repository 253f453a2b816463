#!/bin/bash
# Builds the mod, then checks logins against the stand-in servers.
cd "$(dirname "$0")" || exit
mvn -q package dependency:copy-dependencies || exit
out=$( (printf 'ann t1\nann\nbob t1\ncy t2\n' | stubs/start t1=ann; echo 'dan t1' | stubs/start) 2>&1)
passed=0 failed=0
for want in "ann logged in" "ann disconnected: Didn't authenticate" "bob disconnected: Bad authentication." \
    "cy disconnected: Bad authentication." "dan disconnected: Bad authentication." "Error during authentication"
do
    if grep -qF "$want" <<<"$out"; then passed=$((passed + 1)); else failed=$((failed + 1)); echo "FAILED: $want"; fi
done
echo "$passed passed, $failed failed"
[ $failed = 0 ]
